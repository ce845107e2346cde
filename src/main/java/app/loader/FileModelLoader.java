/*
 * Accepts every File and creates a b_2 for it. The generic a and b methods cast their Object
 * argument to File and forward it to canHandle and createLoader.
 */
package app.loader;

import j.h_2;
import j.j_2;
import l.c_2;

import java.io.File;

import app.loader.b_2;

/**
 * A loader that handles the local files.
 */
public class FileModelLoader implements j_2 {

	@Override
	public boolean a(Object o, h_2 opts) {
		// A non-File argument throws ClassCastException here, before canHandle runs.
		return canHandle((File) o, opts);
	}

	@Override
	public c_2 b(Object o, int width, int height, h_2 opts) {
		return createLoader((File) o, width, height, opts);
	}

	public c_2 createLoader(File f, int width, int height, h_2 opts) {
		return new b_2(f);
	}

	public boolean canHandle(File f, h_2 opts) {
		return true;
	}
}
