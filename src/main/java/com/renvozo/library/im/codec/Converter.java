package com.renvozo.library.im.codec;

/**
 * Turns one inbound form into another, as the socket handler decodes a frame into a package.
 */
public interface Converter<I, O> {
    O decode(I input);
}
