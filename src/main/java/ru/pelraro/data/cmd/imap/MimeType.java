/*
 * Fixed set of MIME media types as type and subtype pairs. toString gives the usual type/subtype
 * text, for example text/html for textHtml, and the private constructors mean only the eight
 * constants exist.
 */
package ru.pelraro.data.cmd.imap;

final class MimeType {
	private final String type;
	private final String subtype;

	public static final MimeType multipart = new MimeType("multipart");
	public static final MimeType text = new MimeType("text");
	public static final MimeType image = new MimeType("image");
	public static final MimeType multipartAlternative = new MimeType("multipart", "alternative");
	public static final MimeType multipartRelated = new MimeType("multipart", "related");
	public static final MimeType textHtml = new MimeType("text", "html");
	public static final MimeType textAmpHtml = new MimeType("text", "x-amp-html");
	public static final MimeType textPlain = new MimeType("text", "plain");

	private MimeType(String type, String subtype) {
		this.type = type;
		this.subtype = subtype;
	}

	private MimeType(String type) {
		this(type, "*");
	}

	public String getSubtype() {
		return subtype;
	}

	@Override
	public String toString() {
		return type + "/" + subtype;
	}
}
