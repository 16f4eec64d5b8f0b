package com.miroren.charge.app.weight.list_index.index.indexbar.bean;

/**
 * Base of the items of an indexed list (car types, regions): getTarget() is the text the item is
 * indexed by. IndexBar turns it into pinyin (unless isNeedToPinyin() says it is the index text
 * already) and stores the item's index tag (a capital letter, "#", or the text itself), which
 * SuspensionDecoration draws as the group header.
 */
public abstract class BaseIndexPinyinBean {
    private String baseIndexPinyin;
    private String baseIndexTag;

    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
