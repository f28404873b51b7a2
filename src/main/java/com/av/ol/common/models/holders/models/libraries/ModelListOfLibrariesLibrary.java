package com.av.ol.common.models.holders.models.libraries;

import android.content.Context;

import com.av.ol.common.utils.CommonStringUtils;

/**
 * Je to model pro seznam knihoven, ktere ziskavame z radku ve formatu Gradle. Dalsi udaje (licence, info, url, titulek)
 * se hledaji ve string resourcech podle nazvu knihovny.
 */
public class ModelListOfLibrariesLibrary extends ModelListOfLibraries
{
	/**
	 * Je to cely radek bez prefixu "Gradle: ".
	 */
	public String fullLine;
	/**
	 * Jsou to nazvy a verze knihovny.
	 */
	public String libraryUidName, libraryGroupName, libraryOfficialName, version;
	/**
	 * Jsou to udaje nactene ze string resourcu.
	 */
	public String licenseTypeName, info, libraryUrl;
	public int position;

	/**
	 * Rozparsuje radek z Gradle na nazev skupiny, nazev knihovny a verzi.
	 *
	 * @param context Je to kontext pro hledani v resourcech.
	 * @param line    Je to radka z Gradle.
	 */
	public ModelListOfLibrariesLibrary(Context context, String line)
	{
		// Row type 0 makes isLibraryType true.
		super(0);

		// line must not be null, because contains is called on it before any check.
		if(line.contains("Gradle:"))
		{
			// Only the exact prefix "Gradle: " with its space is removed. A line with "Gradle:"
			// but no following space keeps it.
			line = line.replaceFirst("Gradle: ", "");
			fullLine = line;

			// verze je za poslední dvojteckou
			if(!CommonStringUtils.isEmpty(line))
			try
			{
				// The version is everything after the last colon. For example, "a.b:c-d:1.2@aar"
				// gives version "1.2" and leaves "a.b:c-d". Without a colon, version stays null.
				int lastIndex = line.lastIndexOf(':');
				if (lastIndex != -1 && lastIndex < line.length())
				{
					version = line.substring(lastIndex + 1);

					if(!CommonStringUtils.isEmpty(version))
					{
						// The packaging suffixes are removed wherever they appear in the version
						// text.
						version = version.replaceAll("@aar", "");
						version = version.replaceAll("@jar", "");
					}
					line = line.substring(0, lastIndex);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			// libraryUidName keeps the dots, dashes and colons but not the version.
			libraryUidName = line;
			// Dashes and dots become underscores so the text can form a resource name, e.g.
			// "a.b:c-d" becomes "a_b:c_d".
			line = line.replaceAll("-", "_");
			line = line.replaceAll("\\.", "_"); // tecka je v regexu specialni znak, proto escapujeme

			if(line.contains(":"))
			{
				// The split happens before the colons are replaced, so group and name stay
				// separate: "a_b:c_d" gives group "a_b" and name "c_d". Parts after the second are
				// joined to the name with no separator.
				String[] data = line.split(":");
				// This becomes the resource key, e.g. "a_b_c_d".
				line = line.replaceAll(":", "_"); // klic pro hledani v resourcech

				if(data.length >= 2)
				{
					libraryGroupName = data[0];

					StringBuilder nameBuilder = new StringBuilder();
					for(int i = 1; i < data.length; i++)
					{
						nameBuilder.append(data[i]);
					}

					libraryOfficialName = nameBuilder.toString();
				} else
				{
					// Reached when split drops the trailing empty part, e.g. "abc:" gives one
					// part, and the whole key "abc_" becomes the name.
					libraryOfficialName = line;
				}
			} else
			{
				libraryOfficialName = line;
			}

			// z nazvu skupiny udelame slova, odstranime bezne prefixy domen a kazde slovo zacneme velkym pismenem
			if(hasLibraryGroupName())
			{
				// For example, "com_example_lib" becomes "Example Lib". The prefixes are checked
				// once each in the order com, org, net, so "com org x" loses both while "org com
				// x" keeps "com".
				libraryGroupName = libraryGroupName.replaceAll("_", " ");
				if(libraryGroupName.startsWith("com ")) libraryGroupName = libraryGroupName.substring(4);
				if(libraryGroupName.startsWith("org ")) libraryGroupName = libraryGroupName.substring(4);
				if(libraryGroupName.startsWith("net ")) libraryGroupName = libraryGroupName.substring(4);

				libraryGroupName = CommonStringUtils.capitalizeFirstLetterInEveryWord(libraryGroupName);
			}

			if(hasLibraryOfficialName())
			{
				libraryOfficialName = libraryOfficialName.replaceAll("_", " ");
				libraryOfficialName = CommonStringUtils.capitalizeFirstLetterInEveryWord(libraryOfficialName);
			}

			if(context != null)
			{
				// getIdentifier returns 0 for a missing resource, so each field stays null unless
				// a string named key plus suffix exists, e.g. "a_b_c_d_license_type".
				int keyId = context.getResources().getIdentifier(line + "_license_type", "string", context.getPackageName());
				if(keyId > 0) licenseTypeName = context.getString(keyId);

				keyId = context.getResources().getIdentifier(line + "_information", "string", context.getPackageName());
				if(keyId > 0) info = context.getString(keyId);

				keyId = context.getResources().getIdentifier(line + "_url", "string", context.getPackageName());
				if(keyId > 0) libraryUrl = context.getString(keyId);

				// A "_title" resource replaces the parsed and capitalized name, which is why it
				// comes last.
				keyId = context.getResources().getIdentifier(line + "_title", "string", context.getPackageName());
				if(keyId > 0) libraryOfficialName = context.getString(keyId);
			}
		} else // radek neni z Gradle, pouzijeme ho cely jako nazev
		{
			// For a non-Gradle line, the group, version and uid name stay null, and no resources
			// are looked up.
			fullLine = line;
			libraryOfficialName = line;
		}
	}

	/**
	 * Vraci typ licence, zatim vzdy 0.
	 *
	 * @param text Je to text licence.
	 * @return Typ licence.
	 */
	private int parseType(String text)
	{
		if(CommonStringUtils.isEmpty(text))
		{
			return 0;
		}
		else
		{
			return 0;
		}
	}

	public String getLibraryUidName()
	{
		return libraryUidName;
	}

	public void setLibraryUidName(String libraryUidName)
	{
		this.libraryUidName = libraryUidName;
	}

	//region GETERS AND SETTERS

	public String getLibraryGroupName()
	{
		return libraryGroupName;
	}

	public void setLibraryGroupName(String libraryGroupName)
	{
		this.libraryGroupName = libraryGroupName;
	}

	public String getLibraryOfficialName()
	{
		return libraryOfficialName;
	}

	public void setLibraryOfficialName(String libraryOfficialName)
	{
		this.libraryOfficialName = libraryOfficialName;
	}

	public boolean hasVersion()
	{
		return !CommonStringUtils.isEmpty(version);
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getLibraryUrl()
	{
		return libraryUrl;
	}

	public void setLibraryUrl(String libraryUrl)
	{
		this.libraryUrl = libraryUrl;
	}

	public boolean hasInfo()
	{
		return !CommonStringUtils.isEmpty(info);
	}

	public String getInfo()
	{
		return info;
	}

	public void setInfo(String info)
	{
		this.info = info;
	}

	public boolean hasLicenseType()
	{
		return !CommonStringUtils.isEmpty(licenseTypeName);
	}

	public String getLicenseTypeName()
	{
		return licenseTypeName;
	}
	//endregion

	public void setLicenseTypeName(String licenseTypeName)
	{
		this.licenseTypeName = licenseTypeName;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	//region DETECTION
	public boolean hasLibraryUidName()
	{
		return !CommonStringUtils.isEmpty(libraryUidName);
	}

	public boolean hasLibraryGroupName()
	{
		return !CommonStringUtils.isEmpty(libraryGroupName);
	}

	public boolean hasLibraryOfficialName()
	{
		return !CommonStringUtils.isEmpty(libraryOfficialName);
	}

	public boolean hasLibraryUrl()
	{
		return !CommonStringUtils.isEmpty(libraryUrl);
	}
	//endregion
}
