package com.av.ol.common.models.holders.report;

/**
 * One slot of the report attachments grid: {@link ModelReportAttachmentEmpty} (tap to add) or
 * {@link ModelReportAttachmentImage}.
 */
public abstract class ModelReportAttachment
{
}
