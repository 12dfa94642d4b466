/*
 * Stand-in for the TSnackbar library's Prompt (com.trycatch.mysnackbar), which no registry serves:
 * the kind of a snack message.
 */
package com.trycatch.mysnackbar;

public enum Prompt {
    SUCCESS,
    ERROR,
    WARNING
}
