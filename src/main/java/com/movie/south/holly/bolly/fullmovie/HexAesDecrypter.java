/*
 * Reads the server base once for each new instance, so changing the property affects only
 * instances built afterwards.
 */
package com.movie.south.holly.bolly.fullmovie;

//The feed addresses on the feed server, at the system property "feed.server" or this machine; it decodes nothing
public class HexAesDecrypter {

    private String feedServer = System.getProperty("feed.server", "http://localhost:8000/");
    public String secretTwo = feedServer + "songs.json";
    public String secretThree = feedServer + "rank.json";
}
