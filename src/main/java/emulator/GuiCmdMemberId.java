/*
 * Builds a Swing panel that sends a member identification request and shows the member details the
 * engine returns. Three editable fields hold the request and six read-only fields hold the reply.
 * A click parses the request into a reused MemberIdData and calls UEEMulator.ueEngine.memberId.
 * Unlike the item panels, it keeps the whole MemberIdDataResponse: an error code from
 * UEErrors.UEE_ERROR upward brings a dialog, and any lower code journals the member, fills the
 * reply fields and refreshes the discounts.
 */
package emulator;

import application.transaction.MemberIdData;
import application.transaction.MemberIdDataResponse;

import communication.UEErrors;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Used for sending the MemberId command
 */
public class GuiCmdMemberId extends JPanel implements ActionListener
{
	private static final long serialVersionUID = 1L;
	
	private Insets spacing = new Insets(3,3,3,3);
	private JTextField lineMemberId;
	private JTextField lineEntryFlag;
	private JTextField lineType;
	/**
	 * The six Reply fields are outputs only; they are written after a successful call and never
	 * read back into the request.
	 */
	private JTextField lineReplyMemberId;
	private JTextField lineReplySecondaryId;
	private JTextField lineReplySecondaryIdType;
	private JTextField lineReplyFirstName;
	private JTextField lineReplyLastName;
	private JTextField lineReplyMemberFlag;
	private JButton bMemberId;
	/**
	 * Reused request object whose three fields are overwritten before every send.
	 */
	private MemberIdData data = new MemberIdData();

	public GuiCmdMemberId()
	{
		JLabel jl = null;
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "Member Id");
		this.setBorder(titledBdr);
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0;
		gc.gridy = 0;
		gc.insets = spacing;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.weightx = 1.0D;
		gc.weighty = 1.0D;
		
		// MemberId
		jl = new JLabel("MemberId");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineMemberId = new JTextField(10);
		gc.gridx = 1;
		this.add(lineMemberId, gc);
		
		// EntryFlag
		jl = new JLabel("EntryFlag");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineEntryFlag = new JTextField(10);
		gc.gridx = 1;
		this.add(lineEntryFlag, gc);
		
		// Type
		jl = new JLabel("Type");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineType = new JTextField(10);
		gc.gridx = 1;
		this.add(lineType, gc);

		
		// ReplyMemberId
		jl = new JLabel("ReplyMemberId");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineReplyMemberId = new JTextField(10);
		gc.gridx = 1;
		// Making the reply fields read-only keeps users from editing values that only the engine's
		// answer should set.
		lineReplyMemberId.setEditable(false);
		this.add(lineReplyMemberId, gc);
		
		// ReplySecondaryId
		jl = new JLabel("ReplySecondaryId");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineReplySecondaryId = new JTextField(10);
		gc.gridx = 1;
		lineReplySecondaryId.setEditable(false);
		this.add(lineReplySecondaryId, gc);
		
		// ReplySecondaryIdType
		jl = new JLabel("ReplySecondaryIdType");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineReplySecondaryIdType = new JTextField(10);
		gc.gridx = 1;
		lineReplySecondaryIdType.setEditable(false);
		this.add(lineReplySecondaryIdType, gc);

		
		// ReplyFirstName
		jl = new JLabel("ReplyFirstName");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineReplyFirstName = new JTextField(10);
		gc.gridx = 1;
		lineReplyFirstName.setEditable(false);
		this.add(lineReplyFirstName, gc);
		
		// ReplyLastName
		jl = new JLabel("ReplyLastName");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineReplyLastName = new JTextField(10);
		gc.gridx = 1;
		lineReplyLastName.setEditable(false);
		this.add(lineReplyLastName, gc);
		
		// ReplyMemberFlag
		jl = new JLabel("ReplyMemberFlag");
		gc.gridy++;
		gc.gridx = 0;
		this.add(jl, gc);
		lineReplyMemberFlag = new JTextField(10);
		gc.gridx = 1;
		lineReplyMemberFlag.setEditable(false);
		this.add(lineReplyMemberFlag, gc);
		
		// Execute Button
		bMemberId = new JButton("Member Id");
		bMemberId.addActionListener(this);
		gc.gridy++;
		gc.gridx = 0;
		gc.gridwidth = 3;
		this.add(bMemberId, gc);
		
		
		
		enableButtons(true);
		
		setFromDefault();
	}
	
	/**
	 * Default values are set here.
	 */
	private void setFromDefault()
	{
		// The Type default "00" parses as the integer 0, so leading zeros in this field are not
		// kept.
		lineType.setText(Config.getProp().getProperty("memberId.type", "00"));
		lineEntryFlag.setText(Config.getProp().getProperty("memberId.entryFlag", "0"));
		// MemberId stays text throughout, so a default that starts with 0 keeps that digit when
		// sent.
		lineMemberId.setText(Config.getProp().getProperty("memberId.memberId", "0400000000015"));
	}
	
	private boolean updatePacket()
	{
		try
		{
			// Only EntryFlag and Type are parsed, so they are the only fields that can make this
			// return false; MemberId is taken as typed, even when empty.
			data.entryFlag = Integer.parseInt(lineEntryFlag.getText());
			data.memberId = lineMemberId.getText();
			data.type = Integer.parseInt(lineType.getText());

			return true;
		}
		catch (Exception e)
		{
			// Input Error on convert
			JOptionPane.showMessageDialog(this, "Error converting data "+e.getMessage());
			return false;
		}
	}

	/**
	 * Take the corresponding action when a button on the GUI is pressed. 
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == bMemberId)
		{
			if (!updatePacket()) return;
			
			UEEMulator.UEEGui.doLog("Command MEMBER ID -- begin");
			// The full response is kept, not just the flag, because its member details are shown
			// below.
			MemberIdDataResponse ret = UEEMulator.ueEngine.memberId(data);
			// Joining ret to a string logs whatever its toString produces, not only the response
			// code.
			UEEMulator.UEEGui.doLog("Command MEMBER ID -- end , return "+ret);
			
			// This panel has no lower warning threshold: any code from UEErrors.UEE_ERROR upward
			// brings the dialog, and lower codes bring none.
			if (ret.responseFlag >= UEErrors.UEE_ERROR)
			{
				String err = "MemberId error "+ret.responseFlag;
				if (ret.responseFlag >= UEErrors.UEE_ERROR)
				{
					err = err+","+UEEMulator.ueEngine.getLastError();
				}
				JOptionPane.showMessageDialog(this, err);
				UEEMulator.UEEGui.doLog(err, Color.red);
			}
			
			// If not an overall error, update Journal
			if (ret.responseFlag < UEErrors.UEE_ERROR)
			{
				// These three journal lines are written only on the success path. On an error the
				// reply fields are left as they were, so they can still show an earlier member's
				// answer.
				UEEMulator.UEEGui.doJournal(">MemberId "+ret.memberId, Color.black);
				UEEMulator.UEEGui.doJournal(">First> "+ret.firstName, Color.black);
				UEEMulator.UEEGui.doJournal(">Last > "+ret.lastName, Color.black);

				// Set the results
				lineReplyFirstName.setText(ret.firstName);
				lineReplyLastName.setText(ret.lastName);
				// memberFlag and secondaryIdType are turned into text by concatenating them with
				// an empty string before they are displayed.
				lineReplyMemberFlag.setText("" + ret.memberFlag);
				lineReplyMemberId.setText(ret.memberId);
				lineReplySecondaryId.setText(ret.secondaryId);
				lineReplySecondaryIdType.setText("" + ret.secondaryIdType);

				// Update the Available Discounts
				UEEMulator.UEEGui.refreshDiscounts();
			}
		}
	}
	
	/**
	 * Handy Method to enable or disable all the buttons on the GUI.
	 * @param enabled
	 */
	public void enableButtons(boolean enabled)
	{
		bMemberId.setEnabled(enabled);
	}
}
