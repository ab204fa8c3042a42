package com.zenronix.notify.unc.ability.bo;

import java.util.LinkedHashMap;

/**
 * The template parameters of a WeChat send, parsed from the request's templateParam JSON: key to
 * value, in the JSON's order. A value is a String, or a JSON object like TemplateData's.
 */
public class TemplateDatas extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;
}
