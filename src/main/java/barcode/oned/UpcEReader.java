/*
 * Returns 9 as the code length on top of UpcEanBase.
 */
package barcode.oned;

public abstract class UpcEReader extends UpcEanBase {
	@Override
	public int getCodeLength() {
		return 9;
	}
}
