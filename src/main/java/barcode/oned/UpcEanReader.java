/*
 * Decodes one scanned row of a UPC or EAN barcode. decodeRow finds a start guard that has white
 * before it. buildResult then lets the subclass's decodeMiddle write digits into a per-instance
 * StringBuilder and report where the middle ends, and searches for an end guard from that point.
 * The text must be at least 8 digits with a valid check digit; an optional extension, the
 * allowed-extension hint, country and symbology metadata are then applied.
 */
package barcode.oned;

import bits.BitArray;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.Arrays;
import java.util.Map;

public abstract class UpcEanReader extends OneDReader
{

	static final int[] START_PATTERN;
	static final int[] MIDDLE_PATTERN;
	static final int[] END_PATTERN;
	static final int L_PATTERNS[][] = {
		{
			3, 2, 1, 1
		}, {
			2, 2, 2, 1
		}, {
			2, 1, 2, 2
		}, {
			1, 4, 1, 1
		}, {
			1, 1, 3, 2
		}, {
			1, 2, 3, 1
		}, {
			1, 1, 1, 4
		}, {
			1, 3, 1, 2
		}, {
			1, 2, 1, 3
		}, {
			3, 1, 1, 2
		}
	};
	/**
	 * Entries 0 to 9 are the L patterns and entries 10 to 19 are the same patterns reversed, so a
	 * decodeDigit index above 9 means the reversed form of digit index minus 10.
	 */
	static final int L_AND_G_PATTERNS[][];
	/**
	 * Reused by each buildResult call on this instance and cleared at the start of that call.
	 */
	private final StringBuilder resultBuilder;
	private final ExtensionReader extensionReader;
	private final CountryCodeLookup countryLookup;

	static {
		START_PATTERN = (new int[] {
			1, 1, 1
		});
		MIDDLE_PATTERN = (new int[] {
			1, 1, 1, 1, 1
		});
		END_PATTERN = (new int[] {
			1, 1, 1, 1, 1, 1
		});
		L_AND_G_PATTERNS = new int[20][];
		System.arraycopy(L_PATTERNS, 0, L_AND_G_PATTERNS, 0, 10);
		// the G patterns are the L patterns reversed
		for (int i = 10; i < 20; i++) {
			// For example, L entry 0 with widths 3,2,1,1 becomes entry 10 with widths 1,1,2,3.
			int round[] = L_PATTERNS[i - 10];
			int round2[] = new int[round.length];
			for (int j = 0; j < round.length; j++) {
				round2[j] = round[(round.length - j) - 1];
			}
			L_AND_G_PATTERNS[i] = round2;
		}

	}

	protected UpcEanReader() {
		resultBuilder = new StringBuilder(20);
		extensionReader = new ExtensionReader();
		countryLookup = new CountryCodeLookup();
	}

	/**
	 * Returns false for an empty string. A non-digit last character gives -1 from Character.digit,
	 * which never equals a computed digit of 0 to 9.
	 */
	static boolean isValidChecksum(CharSequence sequence) throws FormatException {
		int i = sequence.length();
		if (i == 0) {
			return false;
		}
		int round = Character.digit(sequence.charAt(i - 1), 10);
		return computeChecksumDigit((CharSequence)sequence.subSequence(0, i - 1)) == round;
	}

	/**
	 * Measures the runs from offset i into doubles and returns the index of the pattern with the
	 * lowest variance below 0.48, with each run's variance capped at 0.7. Ties keep the earlier
	 * index, and no match throws NotFoundException.
	 */
	static int decodeDigit(BitArray row, int[] doubles, int i, int[][] ints) throws NotFoundException {
		recordPattern(row, i, doubles);
		int maxIndex = ints.length;
		float bestVariance = 0.48F;
		int bestMatch = -1;
		for (int i1 = 0; i1 < maxIndex; i1++) {
			float variance = OneDReader.patternMatchVariance(doubles, ints[i1], 0.7F);
			if (variance < bestVariance) {
				bestMatch = i1;
				bestVariance = variance;
			}
		}
		if (bestMatch >= 0) {
			return bestMatch;
		} else {
			throw NotFoundException.getNotFoundInstance();
		}
	}

	static int[] findGuardPattern(BitArray row, int i, boolean flag, int ints[]) throws NotFoundException {
		return matchGuardPattern(row, i, flag, ints, new int[ints.length]);
	}

	/**
	 * Slides a window of ints.length runs along the row, starting at the first pixel of the colour
	 * flag selects (true means white). Returns the window's start and exclusive end offsets.
	 */
	private static int[] matchGuardPattern(BitArray row, int i, boolean flag, int ints[], int ints1[]) throws NotFoundException {
		int j = row.getSize();
		int k;
		int i1;
		int j1;
		int k1;
		int l1;
		if (flag) {
			k = row.getNextUnset(i);
		} else {
			k = row.getNextSet(i);
		}
		i1 = k;
		j1 = 0;
		k1 = ints.length;
		for (; k < j; k++) {
			if (row.get(k) != flag) {
				ints1[j1]++;
				continue;
			}
			if (j1 == k1 - 1) {
				if (patternMatchVariance(ints1, ints, 0.7F) < 0.48F) {
					return (new int[] {
						i1, k
					});
				}
				// On a miss, drops the first two runs so the window still starts on the same
				// colour. For example, counts 2,1,1 move the start by 3 and become 1,1,0, with the
				// new run counted in the second slot.
				i1 += ints1[0] + ints1[1];
				l1 = j1 - 1;
				System.arraycopy(ints1, 2, ints1, 0, l1);
				ints1[l1] = 0;
				ints1[j1] = 0;
				j1--;
			} else {
				j1++;
			}
			ints1[j1] = 1;
			flag = !flag;
		}

		throw NotFoundException.getNotFoundInstance();
	}

	static int[] findStartGuard(BitArray row) throws NotFoundException {
		boolean flag;
		int rounds[] = null;
		flag = false;
		int i = 0;
		// the start guard needs a quiet zone of its own width before it
		while (!flag) {
			int doubles[] = (new int[START_PATTERN.length]);
			int ai[] = START_PATTERN;
			Arrays.fill(doubles, 0, ai.length, 0);
			rounds = matchGuardPattern(row, i, false, ai, doubles);
			int j = rounds[0];
			i = rounds[1];
			// For example, a guard at offsets 10 to 13 needs offsets 7 to 9 to be white. A guard
			// closer to the left edge than its own width is skipped, and the search resumes at its
			// end.
			int k = j - (i - j);
			if (k >= 0) {
				flag = row.isRange(k, j, false);
			}
		}

		return rounds;
	}

	/**
	 * Sums digits from the right, weighting the last digit and every second one before it by 3 and
	 * the rest by 1. It returns what lifts the sum to a multiple of 10. For example, 03600029145
	 * gives 3 times 14 plus 16, which is 58, so the check digit is 2.
	 */
	static int computeChecksumDigit(CharSequence s) throws FormatException {
		int i = s.length();
		int j = 0;
		int k;
		for (k = i - 1; k >= 0; k -= 2) {
			int l = s.charAt(k) - 48;
			if (l < 0 || l > 9) {
				throw FormatException.getFormatInstance();
			}
			j += l;
		}

		j *= 3;
		for (k = i - 2; k >= 0; k -= 2) {
			int i1 = s.charAt(k) - 48;
			if (i1 < 0 || i1 > 9) {
				throw FormatException.getFormatInstance();
			}
			j += i1;
		}

		return (1000 - j) % 10;
	}

	@Override
	public Result decodeRow(int i, BitArray row, Map map) throws ChecksumException, FormatException, NotFoundException {
		return buildResult(i, row, findStartGuard(row), map);
	}

	boolean isValidUpcEan(String code) throws FormatException {
		return isValidChecksum(code);
	}

	int[] findEndGuard(BitArray row, int i) throws NotFoundException {
		return findGuardPattern(row, i, false, START_PATTERN);
	}

	public Result buildResult(int i, BitArray row, int ai[], Map map) throws ChecksumException, FormatException, NotFoundException {
		ResultPointCallback resultPointCallback;
		if (map == null) {
			resultPointCallback = null;
		} else {
			resultPointCallback = (ResultPointCallback)map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
		}
		if (resultPointCallback != null) {
			float f = (ai[0] + ai[1]) / 2.0F;
			resultPointCallback.foundPossibleResultPoint(new ResultPoint(f, i));
		}

		StringBuilder stringbuilder = resultBuilder;
		stringbuilder.setLength(0);
		int j = decodeMiddle(row, ai, stringbuilder);
		if (resultPointCallback != null) {
			resultPointCallback.foundPossibleResultPoint(new ResultPoint(j, i));
		}
		int ai1[] = findEndGuard(row, j);
		if (resultPointCallback != null) {
			float f1 = (ai1[0] + ai1[1]) / 2.0F;
			resultPointCallback.foundPossibleResultPoint(new ResultPoint(f1, i));
		}
		// the end guard needs a quiet zone of its own width after it
		int k = ai1[1];
		// For example, an end guard at offsets 95 to 98 requires offsets 98 to 100 to be white and
		// offset 101 to lie inside the row.
		int l = (k - ai1[0]) + k;
		if (l >= row.getSize() || !row.isRange(k, l, false)) {
			throw NotFoundException.getNotFoundInstance();
		}
		String s = stringbuilder.toString();
		if (s.length() < 8) {
			throw FormatException.getFormatInstance();
		}
		if (!isValidUpcEan(s)) {
			throw ChecksumException.getChecksumInstance();
		}
		float f2 = (ai[1] + ai[0]) / 2.0F;
		float f3 = (ai1[1] + ai1[0]) / 2.0F;
		BarcodeFormat barcodeformat = getBarcodeFormat();
		Result result = new Result(s, null, (new ResultPoint[] {
			new ResultPoint(f2, i), new ResultPoint(f3, i)
		}), barcodeformat);
		int i1 = 0;
		try {
			// A ReaderException while reading an extension after the end guard is ignored and
			// leaves the extension length at 0.
			Result rs = extensionReader.decodeRow(i, row, ai1[1]);
			result.putMetadata(ResultMetadataType.UPC_EAN_EXTENSION, rs.getText());
			result.putAllMetadata(rs.getResultMetadata());
			result.addResultPoints(rs.getResultPoints());
			i1 = rs.getText().length();
		}
		catch (ReaderException readerexception) { }
		int ai2[] = null;
		if (map != null) {
			ai2 = (int[])map.get(DecodeHintType.ALLOWED_EAN_EXTENSIONS);
		}
		// With the ALLOWED_EAN_EXTENSIONS hint, the extension length must be one of its values. A
		// missing extension counts as length 0, so a hint of 2 and 5 rejects codes that have none.
		if (ai2 != null) {
			int ai3[] = ai2;
			int j1 = ai3.length;
			boolean flag = false;
			int k1 = 0;
			do {
				if (k1 >= j1) {
					break;
				}
				int l1 = ai3[k1];
				if (i1 == l1) {
					flag = true;
					break;
				}
				k1++;
			} while (true);
			if (!flag) {
				throw NotFoundException.getNotFoundInstance();
			}
		}
		if (barcodeformat == BarcodeFormat.EAN_13 || barcodeformat == BarcodeFormat.UPC_A) {
			String s1 = countryLookup.lookupCountry(s);
			if (s1 != null) {
				result.putMetadata(ResultMetadataType.POSSIBLE_COUNTRY, s1);
			}
		}
		int j2 = 0;
		if (barcodeformat == BarcodeFormat.EAN_8) {
			j2 = 4;
		}
		result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, (new StringBuilder()).append("]E").append(j2).toString());
		return result;
	}

	/**
	 * Implementations append the decoded digits to the builder and return the offset where the
	 * middle ends, which becomes the start of the end guard search.
	 */
	protected abstract int decodeMiddle(BitArray row, int ai[], StringBuilder stringbuilder) throws NotFoundException;

	abstract BarcodeFormat getBarcodeFormat();
}
