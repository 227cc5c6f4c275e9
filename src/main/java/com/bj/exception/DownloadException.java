package com.bj.exception;

/**
 * A download that could not be completed: no connection, a time-out or a broken read.
 */
public class DownloadException extends Exception {

	public DownloadException(String message, Throwable cause) {
		super(message, cause);
	}
}
