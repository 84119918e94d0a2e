/*
 * Holds a city name, the only value AppBundle saves for a city.
 */
package com.telnetro.bus.bean;

public class City {
    private final String name;

    public City(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
