package com.calrovo.engine.logging;

/**
 * The kind of a logged line (statement, commit, error ...), which a logger (P6Logger) may leave out.
 */
public class Category
{
}
