/*
 * Static entry point that rejects null options, then fetches the BarcodeScannerFactory from the
 * ComponentRegistry singleton and has it build the scanner.
 */
package barcode;

import components.ComponentRegistry;

import factory.BarcodeScannerFactory;

import util.Checks;

public abstract class BarcodeScanning {
	
	public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        Checks.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.");
        Object factory = ComponentRegistry.getInstance().get(BarcodeScannerFactory.class);
        return ((BarcodeScannerFactory) factory).create(options);
    }	
}
