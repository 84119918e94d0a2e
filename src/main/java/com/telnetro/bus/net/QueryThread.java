/*
 * Runs one TCP exchange with the current city's server. run connects, sends the packed request and
 * reads frames until a full reply is handled, an acknowledgement arrives or an error occurs, then
 * closes the socket in its finally block. Outcomes go to the Handler as messages, and failures are
 * also stored in vcaLastError. closeSockAndStream and sendData share one lock, so a close cannot
 * null the output stream in the middle of a write.
 */
package com.telnetro.bus.net;

import android.os.Handler;

import com.telnetro.bus.bean.AppBundle;
import com.telnetro.bus.bean.City;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

public class QueryThread extends ServiceThread
{
	private static final String THIS_FILE = "QueryThread";

	private Socket vcaSocket;
	private DataInputStream vcaIS;
	private DataOutputStream vcaOS;
	private int mCmd;
	private ByteBuffer mReq;

	public QueryThread(Handler handler, int cmd, ByteBuffer req)
	{
		super(THIS_FILE);
		mCmd = cmd;
		mReq = req;
		mHandler = handler;
	}

	/**
	 * Returns 0 on success, -6 when no city is selected or the host cannot be resolved, and -4 on
	 * any other IO failure, which also posts message 1001. A malformed port throws
	 * NumberFormatException out of this method.
	 */
	public int initSockAndStream()
	{
		try {
			vcaSocket = new Socket();
			City city = AppBundle.getCurrentCityInfo();
			if(null == city)
				return -6; 
			String serverHost = city.getServerIP();
			int serverPort = Integer.parseInt(city.getServerPort());
			InetSocketAddress isa = new InetSocketAddress(serverHost, serverPort);
			// The connect timeout is 20 s and reads time out after 30 s. Linger 0 makes close
			// discard unsent data and reset the connection.
			vcaSocket.connect(isa, 20000);
			if (vcaIS == null)	vcaIS = new DataInputStream(vcaSocket.getInputStream());
			if (vcaOS == null)	vcaOS = new DataOutputStream(vcaSocket.getOutputStream());
			vcaSocket.setSoTimeout(30000);
			vcaSocket.setSoLinger(true, 0);
			vcaSocket.setKeepAlive(true);
			return 0;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return -6;
		} catch (IOException e) {
			sendMsgToHandler(1001, "");
			e.printStackTrace();
			return -4;
		}
	}

	public synchronized void closeSockAndStream()
	{
		if (vcaIS != null)
		{
			try {
				vcaIS.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			vcaIS = null;
		}
		if (vcaOS != null)
		{
			try {
				vcaOS.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			vcaOS = null;
		}
		if (vcaSocket != null)
		{
			try {
				vcaSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			vcaSocket = null;
		}
	}

	@Override
	public void run()
	{
		try {
			// The body runs at most once, because every path leaves by break or return.
			while (true) {
				if (initSockAndStream() != 0)
				{
					sendMsgToHandler(1, "com.telnetro.app.tcp0x101");
					break;
				}

				sendRequest(mCmd, mReq);
				if(mCmd == 81 || mCmd == 85)
					Thread.sleep(500);
				while (!isInterrupted()) {
					try {
						int ret = readAndParseShdFrame(vcaIS);

						// A return of 2 means a complete reply. Processing it ends the thread, and
						// -5 is never stored as an error.
						if (ret == 2) {
							ret = processShdFrameBundle();
							if (ret<0 && ret!=-5)
								vcaLastError = ret;
							return;
						}

						// -5 is excluded here as well, so it just keeps reading; other positive
						// codes also continue the loop.
						if (ret<=0 && ret!=-5){
							vcaLastError = ret;
							break;
						}

						if(ret == 3){
							sendMsgToHandler(1, "com.telnetro.app.tcp0x102");
							return;
						}

					} catch (Exception e) {
						// A failed read (timeout, reset) is an IO error, reported like one at connect.
						vcaLastError = -4;
						sendMsgToHandler(1001, "");
						e.printStackTrace();
						return;
					}
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		finally
		{
			closeSockAndStream();
		}
	}

	public int sendRequest(int cmd, ByteBuffer mReq)
	{
		// The 256-byte buffer must hold the framed packet. The payload is mReq from index 0 up to
		// its position.
		ByteBuffer req = ByteBuffer.allocate(256);

		packMainBoardNormal(cmd, mReq.array(),mReq.position(),req);

		return sendData(req.array(),req.position());
	}

	public synchronized int sendData(byte[] dataPack, int dataLen)
	{
		try {
			vcaOS.write(dataPack,0,dataLen);
			return 0;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return -7;
	}
}
