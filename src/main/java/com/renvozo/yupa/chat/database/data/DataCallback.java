package com.renvozo.yupa.chat.database.data;

/**
 * Result of a chat database operation, delivered on the main thread.
 */
public interface DataCallback<T> {

    void onSuccess(T data);

    void onFailure(Exception e);
}
