/*
 * Plain data holder for one high-score row. The constructor sets all six fields, and each field
 * has a getter and setter that apply no checks.
 */
package com.zalneza.vg;

/**
 * One row of the high-score table: player name, score, level number, time, stars and id.
 */
public class OneRecord {
	/**
	 * The fields are package-private, so code in com.zalneza.vg can read and write them directly
	 * without going through the setters.
	 */
	String playerName;
	int score;
	int levelNumber;
	int time;
	int stars;
	int id;

	/**
	 * score comes before levelNumber and both are ints, so swapping the two arguments still
	 * compiles.
	 */
	public OneRecord(String playerName, int score, int levelNumber, int time,
			int stars, int id) {
		this.playerName = playerName;
		this.score = score;
		this.levelNumber = levelNumber;
		this.time = time;
		this.stars = stars;
		this.id = id;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getLevelNumber() {
		return levelNumber;
	}

	public void setLevelNumber(int levelNumber) {
		this.levelNumber = levelNumber;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getStars() {
		return stars;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
