package eltabex.domain;

/**
 * A mesh of the model; it is enabled unless setEnabled(false) was called.
 */
public class Grid
{
	private boolean d_enabled = true;

	public boolean isEnabled()
	{
		return d_enabled;
	}

	public void setEnabled(boolean enabled)
	{
		d_enabled = enabled;
	}
}
