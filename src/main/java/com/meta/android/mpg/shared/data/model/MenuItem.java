package com.meta.android.mpg.shared.data.model;

/**
 * Gson model of one menu entry; no member is read yet.
 */
public class MenuItem {
}
