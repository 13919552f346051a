// Stand-in for the outside management framework: the query that fills a dynamic resource group.
package com.syrerio.trm.TMF_Resource;

public class generic_query_t {

	public String query;
	public String type;

	public generic_query_t(String query, String type) {
		this.query = query;
		this.type = type;
	}
}
