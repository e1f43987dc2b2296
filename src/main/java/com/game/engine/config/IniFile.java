/*
 * Parses INI-style text into a map from section name to a key/value map, reading line by line,
 * with each bracketed header switching the current section; lines starting with "###" and
 * name=value lines before the first header are dropped. Lookups then read that nested map and
 * return the caller's default when the section or key is absent.
 */
package com.game.engine.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IniFile
{
	private Pattern sectionPattern  = Pattern.compile("\\s*\\[([^]]*)\\]\\s*");
	/**
	 * The key is everything before the first '=' and the value everything after it, so "a=b=c"
	 * gives key "a" and value "b=c"; lines without '=' are ignored.
	 */
	private Pattern keyValuePattern = Pattern.compile("\\s*([^=]*)=(.*)");
	public Map<String, Map<String, String>> sections = new HashMap();

	public IniFile(String data) throws IOException
	{
		parse(data);
	}

	private void parse(String data) throws IOException
	{
		BufferedReader br = null;
		StringReader reader = null;
		try
		{
			String section = null;
			reader = new StringReader(data);
			br = new BufferedReader(reader);
			String str;
			while ((str = br.readLine()) != null)
			{
				if(str.startsWith("###"))
				{
					continue;
				}

				Matcher m = sectionPattern.matcher(str);
				if(m.matches())
				{
					section = m.group(1).trim();
				}
				else if(section != null)
				{
					m = keyValuePattern.matcher(str);
					if(m.matches())
					{
						String key   = m.group(1).trim();
						String value = m.group(2).trim();
						// A section enters the map only when its first key arrives, so a header
						// with no key lines makes hasSection return false; a repeated key keeps
						// its last value.
						Map kv = this.sections.get(section);
						if(kv == null)
						{
							kv = new HashMap();
							this.sections.put(section, kv);
						}
						kv.put(key, value);
					}
				}
			}
		}
		finally
		{
			if (reader != null) {
				reader.close();
			}
			if (br != null)
				br.close();
		}
	}

	public final boolean hasSection(String section)
	{
		return this.sections.get(section) != null;
	}

	public final Map<String, String> getSection(String section)
	{
		return this.sections.get(section);
	}

	public final String getString(String section, String key, String defaultValue){
		Map mp = this.sections.get(section);
		if(mp != null && mp.containsKey(key))
			return (String)mp.get(key);
		return defaultValue;
	}

	public final int getInt(String section, String key, int defaultValue){
		Map mp = this.sections.get(section);
		if(mp != null && mp.containsKey(key))
			return Integer.parseInt((String)mp.get(key));
		return defaultValue;
	}
}
