/*
 * Holds one country's codes, names, calling code and emoji as nine String fields, each with a
 * plain getter and setter. Implementing Serializable lets an instance go through Java
 * serialization, for example into an Android Bundle. Nothing validates or derives any value, so
 * each field can hold any text or null, and callers must handle a missing name or code.
 */
package com.elsaza.charging.mvp.model.entity;

import java.io.Serializable;

public class Country implements Serializable {
    /**
     * Plain text with no format check; a value of any length can be stored.
     */
    private String iso_3166_1_alpha2;
    private String iso_3166_1_alpha3;
    private String key;
    private String name;
    private String native_name;
    private String native_official_name;
    private String official_name;
    /**
     * Kept as a String, so any leading sign or digits are preserved exactly as set rather than
     * parsed into a number.
     */
    private String calling_code;
    private String emoji;

    public String getCalling_code() {
        return calling_code;
    }

    public String getEmoji() {
        return emoji;
    }

    public String getIso_3166_1_alpha2() {
        return iso_3166_1_alpha2;
    }

    public String getIso_3166_1_alpha3() {
        return iso_3166_1_alpha3;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getNative_name() {
        return native_name;
    }

    public String getNative_official_name() {
        return native_official_name;
    }

    public String getOfficial_name() {
        return official_name;
    }

    public void setCalling_code(String calling_code) {
        this.calling_code = calling_code;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public void setIso_3166_1_alpha2(String iso_3166_1_alpha2) {
        this.iso_3166_1_alpha2 = iso_3166_1_alpha2;
    }

    public void setIso_3166_1_alpha3(String iso_3166_1_alpha3) {
        this.iso_3166_1_alpha3 = iso_3166_1_alpha3;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNative_name(String native_name) {
        this.native_name = native_name;
    }

    public void setNative_official_name(String native_official_name) {
        this.native_official_name = native_official_name;
    }

    public void setOfficial_name(String official_name) {
        this.official_name = official_name;
    }
}
