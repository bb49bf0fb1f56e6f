/*
 * Shows an empty panel whose only content is an etched border titled with a single dash; it keeps
 * no state.
 */
package emulator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class GuiVoid extends JPanel {


	private static final long serialVersionUID = 1L;

	public GuiVoid() {
            Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "-");
		this.setBorder(titledBdr);
	}	
}
