/*
 * Keeps one string per day index 0 to 6; any other index throws ArrayIndexOutOfBoundsException.
 */
package com.elvibex.amiboard;

public class TableData {
    String [] data = new String[7];

    public void setData(int dayNum,String in){
        data[dayNum] = in;
    }
    public String getData(int dayNum){
        return data[dayNum];
    }
}
