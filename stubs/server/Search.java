/*
 * Part of the stand-in backend (see StandInServer): the search. It answers the keywords of drugs,
 * diseases and symptoms as one types them, the drugs, diseases and symptoms of a keyword, a
 * disease's detail (by id or name) with its treatment rules, their formulas and the formulas'
 * drugs, a symptom's detail and its diseases, the health questions by class with their answers,
 * a drug by its bar code, and a store's own drugs by name. A keyword is a drug name (its id that
 * of the first drug of the name), a disease or a symptom, and stands for all of them whose name
 * holds it.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static server.StandInServer.fail;
import static server.StandInServer.item;
import static server.StandInServer.number;
import static server.StandInServer.ok;
import static server.StandInServer.wrapped;

class Search {

	/** The keyword types of drug/getSearchKeywords. */
	private static final int DRUG = 0;
	private static final int DISEASE = 1;
	private static final int SYMPTOM = 2;

	static void register(final StandInServer server) {
		final State state = server.state;

		// The keywords of the type that hold what was typed, a page at a time.
		server.on("drug/getSearchKeywords", request -> {
			String typed = request.get("keyword").trim();
			List<Map<String, Object>> words = new ArrayList<>();
			if (!typed.isEmpty()) {
				switch (number(request.get("type"))) {
					case DRUG:
						List<String> names = new ArrayList<>();
						for (State.Drug drug : state.drugs) {
							if (drug.name.contains(typed) && !names.contains(drug.name)) {
								names.add(drug.name);
								words.add(item("gswId", drug.id, "gswCname", drug.name));
							}
						}
						break;
					case DISEASE:
						state.diseases.stream().filter(d -> d.name.contains(typed))
								.forEach(d -> words.add(item("gswId", d.id, "gswCname", d.name)));
						break;
					case SYMPTOM:
						state.symptoms.stream().filter(s -> s.name.contains(typed))
								.forEach(s -> words.add(item("gswId", s.id, "gswCname", s.name)));
						break;
				}
			}
			return wrapped(ok("list", page(words, request), "totalRecords", words.size()));
		});

		// The drugs of a drug keyword: all of its name.
		server.on("drug/queryProductByKwId", request -> {
			State.Drug word = drug(state, request.get("kwId"));
			List<Map<String, Object>> drugs = new ArrayList<>();
			for (State.Drug drug : state.drugs) {
				if (word != null && drug.name.contains(word.name)) {
					drugs.add(item("proId", drug.id, "proName", drug.name, "spec", drug.spec, "factory", drug.factory,
							"imgUrl", drug.imgUrl, "source", ""));
				}
			}
			return wrapped(ok("list", page(drugs, request), "totalRecords", drugs.size()));
		});

		// The diseases of a disease keyword.
		server.on("disease/byKwId", request -> {
			State.Disease word = byId(state.diseases, d -> d.id, request.get("kwId"));
			List<Map<String, Object>> diseases = new ArrayList<>();
			for (State.Disease disease : state.diseases) {
				if (word != null && disease.name.contains(word.name)) {
					diseases.add(item("diseaseId", disease.id, "name", disease.name));
				}
			}
			return wrapped(ok("list", page(diseases, request), "totalRecords", diseases.size()));
		});

		// The symptoms of a symptom keyword.
		server.on("spm/byKwId", request -> {
			State.Symptom word = byId(state.symptoms, s -> s.id, request.get("kwId"));
			List<Map<String, Object>> symptoms = new ArrayList<>();
			for (State.Symptom symptom : state.symptoms) {
				if (word != null && symptom.name.contains(word.name)) {
					symptoms.add(item("name", symptom.name, "spmCode", symptom.id));
				}
			}
			return wrapped(ok("list", page(symptoms, request), "totalRecords", symptoms.size()));
		});

		// A disease's detail; one that is not there answers none (no name, no id).
		server.on("disease/detailInfo/diseaseId", request -> detail(state, byId(state.diseases, d -> d.id, request.get("diseaseId"))));
		server.on("disease/detailInfo/diseaseName", request ->
				detail(state, byId(state.diseases, d -> d.name, request.get("diseaseName"))));

		// A disease's treatment rules, a rule's formulas, a formula's drugs.
		server.on("disease/formulaList", request -> {
			State.Disease disease = byId(state.diseases, d -> d.id, request.get("diseaseId"));
			List<Map<String, Object>> rules = new ArrayList<>();
			for (State.Rule rule : disease == null ? new ArrayList<State.Rule>() : disease.rules) {
				rules.add(item("ruleId", rule.id, "ruleName", rule.name, "ruleDesc", rule.desc));
			}
			return wrapped(ok("list", rules));
		});
		server.on("disease/formulaDetail", request -> {
			State.Disease disease = byId(state.diseases, d -> d.id, request.get("diseaseId"));
			List<Map<String, Object>> formulas = new ArrayList<>();
			for (State.Formula formula : disease == null ? new ArrayList<State.Formula>() : disease.formulas) {
				if (request.get("ruleId").equals(formula.rule)) {
					formulas.add(item("formulaId", formula.id, "formulaName", formula.name));
				}
			}
			return wrapped(ok("list", formulas));
		});
		server.on("drug/queryDiseaseFormulaProductList", request -> {
			State.Disease disease = byId(state.diseases, d -> d.id, request.get("diseaseId"));
			State.Formula formula = disease == null ? null : byId(disease.formulas, f -> f.id, request.get("formulaId"));
			List<Map<String, Object>> drugs = new ArrayList<>();
			for (String id : formula == null ? new ArrayList<String>() : formula.drugs) {
				State.Drug drug = drug(state, id);
				drugs.add(item("proId", drug.id, "proName", drug.name, "spec", drug.spec, "imgUrl", drug.imgUrl, "factory", drug.factory));
			}
			return wrapped(ok("list", page(drugs, request)));
		});

		// A symptom's detail: its description, and its properties after the overview.
		server.on("spm/detailInfo", request -> {
			State.Symptom symptom = byId(state.symptoms, s -> s.id, request.get("spmCode"));
			if (symptom == null) {
				return wrapped(fail(1, "暂无该症状的详细信息"));
			}
			List<Map<String, Object>> properties = new ArrayList<>();
			properties.add(item("title", "概述", "content", symptom.desc));
			for (State.Section property : symptom.properties) {
				properties.add(item("title", property.title, "content", property.content));
			}
			return wrapped(ok("desc", symptom.desc, "properties", properties));
		});

		// The diseases that have the symptom.
		server.on("spm/associationDisease", request -> {
			List<Map<String, Object>> diseases = new ArrayList<>();
			for (State.Disease disease : state.diseases) {
				if (disease.symptoms.contains(request.get("spmCode"))) {
					diseases.add(item("diseaseId", disease.id, "name", disease.name, "desc", disease.desc));
				}
			}
			return wrapped(ok("list", page(diseases, request)));
		});

		// How many questions of each class hold the keyword (every class, also those with none).
		server.on("search/knowledge/questionClassify", request -> {
			String keyword = request.get("keyword").trim();
			Map<String, Integer> counts = new LinkedHashMap<>();
			for (State.Question question : state.questions) {
				counts.merge(question.classifyName, !keyword.isEmpty() && question.question.contains(keyword) ? 1 : 0, Integer::sum);
			}
			List<Map<String, Object>> classes = new ArrayList<>();
			counts.forEach((name, count) -> classes.add(item("classifyName", name, "totalNum", count, "imageUrl", "")));
			return wrapped(ok("list", classes));
		});

		// The questions of the class that hold the keyword, with where it stands in each.
		server.on("search/knowledge/question", request -> {
			String keyword = request.get("keyword").trim();
			List<Map<String, Object>> questions = new ArrayList<>();
			for (State.Question question : state.questions) {
				if (question.classifyName.equals(request.get("classifyName")) && !keyword.isEmpty() && question.question.contains(keyword)) {
					List<Map<String, Object>> positions = new ArrayList<>();
					for (int at = question.question.indexOf(keyword); at >= 0; at = question.question.indexOf(keyword, at + keyword.length())) {
						positions.add(item("start", at, "length", keyword.length()));
					}
					questions.add(item("id", question.id, "question", question.question, "hlPositions", positions));
				}
			}
			return wrapped(ok("list", page(questions, request)));
		});

		server.on("healthy/detail", request -> {
			State.Question question = byId(state.questions, q -> q.id, request.get("questionId"));
			if (question == null) {
				return wrapped(fail(1, "该问答不存在"));
			}
			return wrapped(ok("question", question.question, "answer", question.answer));
		});

		// The drug with the bar code.
		server.on("drug/queryProductByBarCode", request -> {
			State.Drug drug = byId(state.drugs, d -> d.barcode, request.get("barCode"));
			if (drug == null) {
				return wrapped(fail(1, "没有找到该条码对应的药品"));
			}
			List<Map<String, Object>> drugs = new ArrayList<>();
			drugs.add(item("proId", drug.id, "proName", drug.name, "spec", drug.spec, "imgUrl", drug.imgUrl, "factory", drug.factory));
			return wrapped(ok("list", drugs));
		});

		// The drugs a store (branch) sells whose name holds the key, under the store's own product ids.
		server.on("h5/mmall/byName", request -> {
			Map<String, String> sold = state.branchProducts.getOrDefault(request.get("branchId"), new LinkedHashMap<>());
			String key = request.get("key").trim();
			List<Map<String, Object>> drugs = new ArrayList<>();
			for (State.Drug drug : state.drugs) {
				if (sold.containsKey(drug.id) && !key.isEmpty() && drug.name.contains(key)) {
					drugs.add(item("proId", sold.get(drug.id), "proName", drug.name, "spec", drug.spec, "imgUrl", drug.imgUrl,
							"factory", drug.factory));
				}
			}
			return ok("productList", drugs);
		});
	}

	/**
	 * A disease's detail: its sections, its similar diseases as the app reads them ("name#same#diff",
	 * joined by "@"), the names of its symptoms.
	 */
	private static Map<String, Object> detail(State state, State.Disease disease) {
		if (disease == null) {
			return wrapped(ok());
		}
		Map<String, Object> detail = ok("diseaseId", disease.id, "name", disease.name, "desc", disease.desc, "type", disease.type,
				"diseaseSummarize", disease.summary);
		disease.sections.forEach((prefix, section) -> {
			detail.put(prefix + "Title", section.title);
			detail.put(prefix + "Content", section.content);
		});
		List<String> similar = new ArrayList<>();
		for (State.Similar s : disease.similar) {
			similar.add(s.name + "#" + s.same + "#" + s.diff);
		}
		detail.put("similarDiseaseTitle", disease.similarTitle);
		detail.put("similarDiseaseContent", String.join("@", similar));
		List<String> symptoms = new ArrayList<>();
		state.symptoms.stream().filter(s -> disease.symptoms.contains(s.id)).forEach(s -> symptoms.add(s.name));
		detail.put("relatedSymption", symptoms);
		return wrapped(detail);
	}

	private static State.Drug drug(State state, String id) {
		return byId(state.drugs, d -> d.id, id);
	}

	/** The first of the things whose key is the value, or null. */
	private static <T> T byId(List<T> things, Function<T, String> key, String value) {
		return things.stream().filter(t -> value.equals(key.apply(t))).findFirst().orElse(null);
	}

	/** The page of the list that the request's currPage (from 1; 0 is the first too) and pageSize ask. */
	private static List<Map<String, Object>> page(List<Map<String, Object>> list, StandInServer.Request request) {
		int size = number(request.get("pageSize"));
		return size <= 0 ? list : Circles.page(list, number(request.get("currPage")), size);
	}
}
