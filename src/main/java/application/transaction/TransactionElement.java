/*
 * Shared base whose clone returns a shallow field copy, or null.
 */
package application.transaction;

public class TransactionElement implements Cloneable {
	@Override
	public TransactionElement clone() {
		try {
			return (TransactionElement) super.clone();
		} 
				catch (Exception e) {
					return null;
				}
		}
	}
