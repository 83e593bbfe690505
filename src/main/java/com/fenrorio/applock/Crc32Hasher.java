/*
 * Encodes a pattern string as the CRC32 of its bytes, as eight zero-padded lowercase hex digits:
 * 0x1F gives 0000001f.
 */
package com.fenrorio.applock;

import java.util.zip.CRC32;

public class Crc32Hasher implements group.pals.android.lib.ui.lockpattern.util.StringTransformer {

	@Override
	public final String transform(String s) {
		CRC32 _crc = new CRC32();
		_crc.update(s.getBytes());
		return String.format("%08x", _crc.getValue());
	}
}
