/*
 * Read-only entity; getAvatarUrl returns the snake_case avatar_url field, and any field missing
 * from the data reads as 0 or null.
 */
package com.elsaza.charging.mvp.model.entity;

/**
 * A user of the users list. Gson fills the fields by their wire names; id is what the next page
 * is asked "since".
 */
public class User {
    private int id;
    private String login;
    private String avatar_url;

    public int getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }
}
