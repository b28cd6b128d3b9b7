/*
 * Outcome of a storage operation: write success, write failure, or read failure.
 */
package app.compress.core;

public enum IoResult
{
    WRITE_SUCCESS,
    WRITE_FAILED,
    READ_FAILED
}
