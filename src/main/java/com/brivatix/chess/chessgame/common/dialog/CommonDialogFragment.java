/*
 * Shared dialog template that inflates one common layout holding a title stub, a description stub
 * and three buttons, which subclasses then fill in. onViewCreated looks up the views, hides the
 * neutral button, and uses isExclusive to show the crown and pick the background. It points the
 * stubs at the layouts returned by getDescriptionLayout and getTitleLayout, and routes each button
 * click to an overridable handler that dismisses by default. Subclasses call super.onViewCreated
 * first, then call inflateTitle and inflateDescription at most once each.
 */
package com.brivatix.chess.chessgame.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;

import com.brivatix.chess.chessgame.R;

public abstract class CommonDialogFragment extends BaseDialogFragment
{
	///////////////////////////////////////////////////////////////////////////
	// Views
	///////////////////////////////////////////////////////////////////////////

	private View contentView;

	/**
	 * The buttons are exposed so subclasses can relabel or hide them, and they are only assigned
	 * once super.onViewCreated has run.
	 */
	protected Button negativeButton;
	protected Button neutralButton;
	protected Button positiveButton;

	/**
	 * Each stub is replaced by a layout the subclass chooses, and it can be inflated only once.
	 */
	private ViewStub descriptionStub;
	private ViewStub titleStub;

	///////////////////////////////////////////////////////////////////////////
	// Lifecycle events
	///////////////////////////////////////////////////////////////////////////

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.dialog_fragment_common, container, false);
	}

	/**
	 * The hooks isExclusive, getDescriptionLayout and getTitleLayout are read here, so overrides
	 * must return their final values by the time the view is created.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		contentView = view.findViewById(R.id.contentView);
		negativeButton = (Button)view.findViewById(R.id.negativeButton);
		positiveButton = (Button)view.findViewById(R.id.positiveButton);
		neutralButton = (Button)view.findViewById(R.id.neutralButton);
		// The neutral button starts hidden, and subclasses that use it set it back to VISIBLE.
		neutralButton.setVisibility(View.GONE);

		ImageView crown = (ImageView)view.findViewById(R.id.crown);
		crown.setVisibility(isExclusive() ? View.VISIBLE : View.GONE);

		descriptionStub = (ViewStub)view.findViewById(R.id.descriptionView);
		// The layout resource has to be set before the stub is inflated, which is why it is set
		// here rather than in inflateDescription.
		descriptionStub.setLayoutResource(getDescriptionLayout());

		titleStub = (ViewStub)view.findViewById(R.id.titleView);
		titleStub.setLayoutResource(getTitleLayout());

		contentView.setBackgroundResource(isExclusive() ? R.drawable.popup_background_exclusive : R.drawable.popup_background);

		positiveButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				onPositiveClick(view);
			}
		});

		negativeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				onNegativeClick(view);
			}
		});

		neutralButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				onNeutralClick(view);
			}
		});
	}

	///////////////////////////////////////////////////////////////////////////
	// Private/protected methods
	///////////////////////////////////////////////////////////////////////////

	@SuppressWarnings("unchecked") protected <T extends View> T inflateDescription()
	{
		// A second call throws IllegalStateException because the stub has already left its parent.
		// Because of the unchecked cast, a T that does not match the inflated root view fails with
		// ClassCastException at the caller.
		return (T)descriptionStub.inflate();
	}

	@SuppressWarnings("unchecked") protected <T extends View> T inflateTitle()
	{
		return (T)titleStub.inflate();
	}

	/**
	 * The default handlers only dismiss, so overrides call super to keep the dismissal and then
	 * report their own action.
	 */
	@SuppressWarnings("UnusedParameters")
	protected void onPositiveClick(View view)
	{
		dismiss();
	}

	@SuppressWarnings("UnusedParameters")
	protected void onNegativeClick(View view)
	{
		dismiss();
	}

	@SuppressWarnings("UnusedParameters")
	protected void onNeutralClick(View view)
	{
		dismiss();
	}

	/**
	 * When this returns true, the dialog shows the crown and uses the exclusive background.
	 */
	protected boolean isExclusive()
	{
		return false;
	}

	protected int getDescriptionLayout()
	{
		return R.layout.dialog_fragment_common_description;
	}

	protected int getTitleLayout()
	{
		return R.layout.dialog_fragment_common_title;
	}
}
