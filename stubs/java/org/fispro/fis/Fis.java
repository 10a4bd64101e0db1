/*
 * Parses the sectioned text format into name, inputs, outputs and rules, and save writes the same
 * layout back. A header line starts a new list of key=value lines, and lines before any header are
 * dropped. Inputs and outputs are read by their 1-based section numbers. Each rule line splits,
 * after as many numbers as there are inputs, into premises and conclusions.
 */
package org.fispro.fis;

import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.fispro.fis.input.Input;
import org.fispro.fis.mf.Mf;
import org.fispro.fis.output.Output;
import org.fispro.fis.rule.Rule;

/**
 * Stand-in for the FisPro library: own code written from the callers. A fuzzy inference system with
 * crisp outputs, read from and saved to the INI-like FIS file that the R stand-in's NewFis reads:
 *
 * <pre>
 * [System]   Name='n', Ninputs=2, Noutputs=1, Nrules=4
 * [Input1]   Name='a', Range=[0,1], NMFs=2, MF1='low','TrapezoidalInf',[0,1], ...
 * [Output1]  Name='y', Range=[0,1]
 * [Rules]    one rule a line: the MF position of each input (0: not used), then each output's conclusion
 * </pre>
 *
 * (one key=value a line).
 */
public class Fis {

	private static final Pattern SECTION = Pattern.compile("^\\[(.*)\\]$");
	private static final Pattern MF = Pattern.compile("^'(.*)','(\\w+)',\\[(.*)\\]$");

	private final String name;
	private final List<Input> inputs;
	private final List<Output> outputs;
	private final List<Rule> rules;

	public Fis(String name, List<Input> inputs, List<Output> outputs, List<Rule> rules) {
		this.name = name;
		this.inputs = ImmutableList.copyOf(inputs);
		this.outputs = ImmutableList.copyOf(outputs);
		this.rules = ImmutableList.copyOf(rules);
	}

	public Fis(File file) throws IOException {
		Map<String, List<String>> sections = new LinkedHashMap<>();
		List<String> section = new ArrayList<>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			Matcher matcher = SECTION.matcher(line.trim());
			if (matcher.matches()) {
				section = new ArrayList<>();
				sections.put(matcher.group(1), section);
			} else if (!line.isBlank()) {
				section.add(line.trim());
			}
		}
		Map<String, String> system = keys(sections.get("System"));
		name = text(system.get("Name"));
		ImmutableList.Builder<Input> inputs = ImmutableList.builder();
		for (int i = 1; i <= Integer.parseInt(system.get("Ninputs")); i++) {
			Map<String, String> keys = keys(sections.get("Input" + i));
			double[] range = numbers(keys.get("Range"));
			List<Mf> mfs = new ArrayList<>();
			for (int m = 1; m <= Integer.parseInt(keys.get("NMFs")); m++) {
				Matcher matcher = MF.matcher(keys.get("MF" + m));
				if (!matcher.matches()) {
					throw new IOException("Bad membership function in " + file + ": " + keys.get("MF" + m));
				}
				mfs.add(Mf.create(matcher.group(1), matcher.group(2), numbers(matcher.group(3))));
			}
			inputs.add(new Input(text(keys.get("Name")), range[0], range[1], mfs));
		}
		this.inputs = inputs.build();
		ImmutableList.Builder<Output> outputs = ImmutableList.builder();
		for (int o = 1; o <= Integer.parseInt(system.get("Noutputs")); o++) {
			Map<String, String> keys = keys(sections.get("Output" + o));
			double[] range = numbers(keys.get("Range"));
			outputs.add(new Output(text(keys.get("Name")), range[0], range[1]));
		}
		this.outputs = outputs.build();
		int nInputs = this.inputs.size();
		this.rules = sections.getOrDefault("Rules", List.of()).stream().map(Fis::numbers)
				.map(r -> new Rule(Arrays.stream(r, 0, nInputs).mapToInt(d -> (int) d).toArray(),
						Arrays.copyOfRange(r, nInputs, r.length)))
				.collect(ImmutableList.toImmutableList());
	}

	public void save(File file) throws IOException {
		try (PrintWriter writer = new PrintWriter(file, StandardCharsets.UTF_8)) {
			writer.printf("[System]%nName='%s'%nNinputs=%d%nNoutputs=%d%nNrules=%d%n", name, inputs.size(),
					outputs.size(), rules.size());
			for (int i = 0; i < inputs.size(); i++) {
				Input input = inputs.get(i);
				writer.printf("%n[Input%d]%nName='%s'%nRange=[%s,%s]%nNMFs=%d%n", i + 1, input.getName(),
						input.getMin(), input.getMax(), input.getMfs().size());
				for (int m = 0; m < input.getMfs().size(); m++) {
					Mf mf = input.getMfs().get(m);
					writer.printf("MF%d='%s','%s',[%s]%n", m + 1, mf.getLabel(), mf.getType(),
							join(DoubleStream.of(mf.getParameters()).boxed()));
				}
			}
			for (int o = 0; o < outputs.size(); o++) {
				Output output = outputs.get(o);
				writer.printf("%n[Output%d]%nName='%s'%nRange=[%s,%s]%n", o + 1, output.getName(), output.getMin(),
						output.getMax());
			}
			writer.printf("%n[Rules]%n");
			for (Rule rule : rules) {
				writer.println(join(IntStream.of(rule.getPremises()).boxed())
						+ "," + join(DoubleStream.of(rule.getConclusions()).boxed()));
			}
		}
	}

	public List<Output> getOutputs() {
		return outputs;
	}

	private static Map<String, String> keys(List<String> lines) {
		Map<String, String> keys = new LinkedHashMap<>();
		for (String line : lines) {
			int equals = line.indexOf('=');
			keys.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
		}
		return keys;
	}

	private static String text(String value) {
		return value.replaceAll("^'|'$", "");
	}

	private static double[] numbers(String value) {
		return Arrays.stream(value.replaceAll("[\\[\\] ]", "").split(",")).mapToDouble(Double::parseDouble).toArray();
	}

	private static String join(Stream<?> values) {
		return values.map(String::valueOf).collect(Collectors.joining(","));
	}
}
