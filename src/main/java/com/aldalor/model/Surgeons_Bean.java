package com.aldalor.model;

/**
 * One surgeon entry of the cached surgeon contacts; nothing reads its fields.
 */
public class Surgeons_Bean {
}
