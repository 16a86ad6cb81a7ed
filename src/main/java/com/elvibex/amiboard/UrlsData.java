/*
 * Holds nine fixed download address strings and returns the one at a batch index from 0 to 8; any
 * other index throws ArrayIndexOutOfBoundsException.
 */
package com.elvibex.amiboard;

public class UrlsData {
    String[] dataurl = {"http://files.example/get_file.php?id=31138233&vnr=915631", "http://files.example/get_file.php?id=31138232&vnr=930029","http://files.example/get_file.php?id=31138238&vnr=891771","http://files.example/get_file.php?id=31138231&vnr=669729","http://files.example/get_file.php?id=31138239&vnr=543828","http://files.example/get_file.php?id=31138234&vnr=533022","http://files.example/get_file.php?id=31138235&vnr=337165","http://files.example/get_file.php?id=31138240&vnr=855198","http://files.example/get_file.php?id=31138236&vnr=267286"};

    public String getDataurl(int batch){
        return dataurl[batch];
    }
}
