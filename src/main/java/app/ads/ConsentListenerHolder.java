/*
 * Holds a ConsentDialogHandler; one is set on the consent form just before its dialog is shown.
 */
package app.ads;

public final class ConsentListenerHolder
{
	public final ConsentDialogHandler listener;
	
	public ConsentListenerHolder(ConsentDialogHandler listener)
	{
		this.listener = listener;
	}
}
