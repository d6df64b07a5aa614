// Stands in for the Bukkit API: a section of a YAML file, read and written with SnakeYAML.
package org.bukkit.configuration;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class ConfigurationSection
{
	private final Map<String, Object> values;

	public ConfigurationSection(Map<String, Object> values)
	{
		this.values = values;
	}

	public static ConfigurationSection load(File file) throws IOException
	{
		try (Reader reader = new FileReader(file))
		{
			return new ConfigurationSection(new Yaml().<Map<String, Object>>load(reader));
		}
	}

	public void save(File file) throws IOException
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file))
		{
			new Yaml(options).dump(this.values, writer);
		}
	}

	/**
	 * Looks up the whole path as one key, unlike Bukkit, which walks dotted paths such as a.b
	 * through nested sections.
	 */
	public Object get(String path)
	{
		return this.values.get(path);
	}

	public void set(String path, Object value)
	{
		this.values.put(path, value);
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path)
	{
		return new ConfigurationSection((Map<String, Object>) this.values.get(path));
	}
}
