/*
 * Subclass of java.util.Date that adds no fields or behaviour.
 */
package com.calrovo.masking.adapter;

import java.util.Date;

public class DateTime extends Date {}
