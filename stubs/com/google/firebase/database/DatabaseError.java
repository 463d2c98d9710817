package com.google.firebase.database;

/**
 * Stand-in for the client's error report. The in-memory tree never cancels a listener.
 */
public class DatabaseError {
}
