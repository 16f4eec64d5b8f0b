package com.miroren.charge.app.weight.zbar;

/**
 * What ZBarScannerView decoded from a preview frame: the code's text.
 */
public class Result {
    private final String contents;

    public Result(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
