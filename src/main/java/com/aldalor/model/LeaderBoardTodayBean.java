package com.aldalor.model;

/**
 * One entry of the cached leaderboard; nothing reads its fields.
 */
public class LeaderBoardTodayBean {
}
