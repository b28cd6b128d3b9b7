/*
 * Three validity values for a file: corrupted, valid or unknown.
 */
package encode.settings;

public enum FileValidity
{
    CORRUPTED,
    VALID,
    UNKNOWN
}
