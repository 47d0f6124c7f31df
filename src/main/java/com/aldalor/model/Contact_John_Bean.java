package com.aldalor.model;

/**
 * One entry of the cached doctor contact list; nothing reads its fields.
 */
public class Contact_John_Bean {
}
