package com.channel.sdk;

import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * Stand-in for the channel's sub SDK and its servers: sign-in, orders, billing, reward ads, role
 * reports, customer-service unread counts and lifecycle events, kept in memory.
 */
public final class ChannelSdk {
	/** Billing answers unpaid unless a test sets this. */
	public static boolean payForTests;
	public static final List<String> reports = new ArrayList<>();
	public static String lastEvent;
	private static int lastOrderId = 100000;
	private static final Set<String> loadedAds = new HashSet<>();
	private static final Map<String, Integer> unread = new HashMap<>();

	public static String signIn(String deviceId) {
		return UUID.nameUUIDFromBytes(String.valueOf(deviceId).getBytes(StandardCharsets.UTF_8)).toString();
	}

	public static String newToken(String userId) {
		return userId + "." + UUID.randomUUID();
	}

	public static synchronized int newOrder() {
		return ++lastOrderId;
	}

	public static boolean bill(int orderId, double price) {
		return payForTests && price > 0;
	}

	public static void report(String userId, int type, String event, String role) {
		reports.add(userId + "|" + type + "|" + event + "|" + role);
	}

	public static boolean loadAd(String unit) {
		return !unit.isEmpty() && (loadedAds.add(unit) || loadedAds.contains(unit));
	}

	/** Plays a loaded ad to its end: true when it was watched. */
	public static boolean showAd(String unit) {
		return loadedAds.remove(unit);
	}

	public static void addMessages(String userId, int count) {
		unread.merge(userId, count, Integer::sum);
	}

	public static int unreadCount(String userId) {
		return unread.getOrDefault(userId, 0);
	}

	public static void readAll(String userId) {
		unread.remove(userId);
	}

	public static void lifecycle(String event) {
		lastEvent = event;
	}
}
