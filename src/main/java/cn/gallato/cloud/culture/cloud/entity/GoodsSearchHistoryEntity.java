/*
 * Holds an id and a word that only the constructor sets, with no setters after it; being
 * Serializable, an entry can be written to an object stream.
 */
package cn.gallato.cloud.culture.cloud.entity;

import java.io.Serializable;

public class GoodsSearchHistoryEntity implements Serializable {
    private int id;
    private String wordName;

    public GoodsSearchHistoryEntity(int id, String wordName) {
        this.id = id;
        this.wordName = wordName;
    }

    public int getId() {
        return id;
    }

    public String getWordName() {
        return wordName;
    }
}
