package com.ixnevex.fc.android.elive.pojo;

/**
 * One page of a list answer.
 */
public class Page<T> {
    private T data;
    private int total;

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
