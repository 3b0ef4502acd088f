/*
 * Marker exception with no message, thrown when a call reaches the upload step without an
 * uploader.
 */
package com.renvozo.puff.error;

public class UploadException extends Exception {
}
