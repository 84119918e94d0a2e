/*
 * Handles package archives on disk: renameAndExtractZip gives a package file a .zip suffix, pulls
 * its manifest.json into a folder with unzipFile and reads the manifest's id through
 * getNameFromJson, which reads the whole file with readJsonFile. copyAndRenameFile copies a file
 * into a folder under a name whose first extension is replaced. The JSON readers turn errors into
 * null, while unzipFile and copyAndRenameFile throw IOException to their caller.
 */
package com.mitavia.bus.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

/**
 * @description: 压缩包工具
 **/
public class ZipUtils {

    public static void renameAndExtractZip(Context context, File xpkFile, String extractTo) {
        // 获取原始文件路径和文件名
        String originalFilePath = xpkFile.getPath();
        // The suffix is appended to the whole name, so /x/app.wgt becomes /x/app.wgt.zip, and
        // after the rename the original path no longer exists.
        String newFilePath = originalFilePath + ".zip";

        // 重命名后的文件路径
        File newFile = new File(newFilePath);
        // If renameTo returns false, nothing is extracted and the method returns without reporting
        // anything.
        if (xpkFile.renameTo(newFile)) {
            // 重命名成功后进行解压缩操作
            try {
                // Only the manifest entry is extracted; it lands at extractTo/manifest.json, the
                // path read on the next line.
                unzipFile(newFile.getAbsolutePath(), "manifest.json", extractTo);
                getNameFromJson(context, extractTo + "/manifest.json", "id");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Extracts just the single entry named entryName, not the whole archive.
     */
    public static void unzipFile(String zipFilePath, String entryName, String extractTo) throws IOException {
        // 创建解压目标文件夹
        File extractToDir = new File(extractTo);
        if (!extractToDir.exists()) {
            // Creates missing parent folders too; the result is not checked, so a failure surfaces
            // as a FileNotFoundException from the output stream below.
            extractToDir.mkdirs();
        }

        // 打开 ZIP 文件
        ZipFile zipFile = new ZipFile(zipFilePath);

        // 根据名称获取 ZipEntry
        ZipEntry entry = zipFile.getEntry(entryName);
        // getEntry matches the exact stored path, so a manifest kept inside a subfolder of the
        // archive is not found under the plain name.
        if (entry == null) {
            // 如果找不到指定的条目，则关闭 ZIP 文件并抛出异常
            zipFile.close();
            throw new IOException("Entry not found in the ZIP file.");
        }

        // 创建文件输出流，将指定的条目解压到目标文件夹
        FileOutputStream fos = new FileOutputStream(extractToDir.getAbsolutePath() + "/" + entryName);
        InputStream is = zipFile.getInputStream(entry);

        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) > 0) {
            fos.write(buffer, 0, len);
        }

        // 关闭流和 ZIP 文件
        fos.close();
        is.close();
        zipFile.close();
    }

    private static void extractZip(File zipFile, String destinationPath) {
        byte[] buffer = new byte[1024];
        ZipInputStream zipInputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            File destination = new File(destinationPath);
            if (!destination.exists()) {
                destination.mkdirs();
            }

            zipInputStream = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry zipEntry = zipInputStream.getNextEntry();

            while (zipEntry != null) {
                String fileName = zipEntry.getName();
                File newFile = new File(destinationPath + File.separator + fileName);
                String destinationDir = destination.getCanonicalPath();
                if (!newFile.getCanonicalPath().startsWith(destinationDir + File.separator)) {
                    throw new IOException("Entry is outside of the target dir: " + fileName);
                }

                // 创建所有的父目录
                new File(newFile.getParent()).mkdirs();

                fileOutputStream = new FileOutputStream(newFile);
                int bytesRead;
                while ((bytesRead = zipInputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bytesRead);
                }

                zipEntry = zipInputStream.getNextEntry();
            }

            zipInputStream.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * @description 读取 Json文件
     **/
    public static String readJsonFile(Context context, String filePath) {
        String jsonString = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(filePath);
            // Sizes the buffer from available(), which for a local file stream is the remaining
            // byte count, then fills it with one read.
            int size = fileInputStream.available();
            byte[] buffer = new byte[size];
            fileInputStream.read(buffer);
            fileInputStream.close();

            // Bytes are decoded as UTF-8; any exception above leaves jsonString null.
            jsonString = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /*
     * @description Json文件内的指定键值对
     **/
    public static String getNameFromJson(Context context, String filePath, String key) {
        String jsonString = readJsonFile(context, filePath);

        try {
            // A null string from readJsonFile, text that is not a JSON object, or a missing key
            // all throw here and end in a null return.
            JSONObject jsonObject = new JSONObject(jsonString);
            return jsonObject.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
     * @description 复制文件并替换其扩展名
     * @param sourceFile 源文件
     * @param targetFolder 目标文件夹
     * @param version 新的扩展名
     **/
    public static void copyAndRenameFile(File sourceFile, File targetFolder, String version) throws IOException {
        // 确保目标文件夹存在，如果不存在则创建
        if (!targetFolder.exists()) {
            targetFolder.mkdirs();
        }

        // 更改源文件的扩展名
        String sourceFileName = sourceFile.getName();
        // The regex replaces the first dot and the run of non-dot characters after it: app.v1.wgt
        // with version 2 becomes app.2.wgt, app.wgt becomes app.2, and a name without a dot stays
        // unchanged.
        String newFileName = sourceFileName.replaceFirst("[.][^.]+", "." + version); // 将第一个扩展名替换为 version

        // 构建目标文件路径
        File targetFile = new File(targetFolder, newFileName);

        // 复制文件并使用新的文件路径
        try (FileInputStream fis = new FileInputStream(sourceFile);
             FileOutputStream fos = new FileOutputStream(targetFile)) {
            // An existing file with the target name is overwritten, and both streams are closed
            // when the try block ends, even on error.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
        }
    }
}
