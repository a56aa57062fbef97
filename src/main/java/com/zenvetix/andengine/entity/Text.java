/*
 * Wraps an engine text so its content can be changed by name, with setText writing straight to the
 * engine entity.
 */
package com.zenvetix.andengine.entity;

/**
 * A text of the scene description.
 */
public class Text extends BaseEntity {

	public Text(String name, org.andengine.entity.text.Text text) {
		super(name, text);
	}

	@Override
	public org.andengine.entity.text.Text getEntity() {
		return (org.andengine.entity.text.Text) super.getEntity();
	}

	public void setText(String text) {
		getEntity().setText(text);
	}
}
