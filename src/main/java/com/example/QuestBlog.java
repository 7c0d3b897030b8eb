/*
 * Holds the mod id and builds a class_2960 from it and a path; onInitialize does nothing.
 */
package com.example;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

public class QuestBlog implements ModInitializer {
	public static final String MOD_ID = "quest-blog";

	@Override
	public void onInitialize() {

	}

	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
