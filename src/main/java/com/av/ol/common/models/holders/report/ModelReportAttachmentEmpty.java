/*
 * Report attachment subtype whose constructor only invokes the parent's no-argument constructor.
 */
package com.av.ol.common.models.holders.report;

public class ModelReportAttachmentEmpty extends ModelReportAttachment
{
	public ModelReportAttachmentEmpty()
	{
		super();
	}
}
