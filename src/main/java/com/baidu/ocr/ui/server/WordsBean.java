/*
 * Gson target for the plate reply, holding log_id and a nested words_result.number. Both string
 * getters return an empty string instead of null.
 */
package com.baidu.ocr.ui.server;

public class WordsBean {
    private String log_id;
    private Bean words_result;

    public String getLog_id() {
        if(log_id==null) return "";
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    /**
     * This can be null when the reply has no words_result, so callers should check before calling
     * getNumber.
     */
    public Bean getWords_result() {
        return words_result;
    }

    public void setWords_result(Bean words_result) {
        this.words_result = words_result;
    }

    public class Bean{
        private String number;
        public String getNumber() {
            if(number==null) return "";
            return number;
        }
        public void setNumber(String number) {
            this.number = number;
        }
    }
}
