package com.aldalor.model;

/**
 * One entry of the cached user board; nothing reads its fields.
 */
public class UserBoardTodayBean {
}
