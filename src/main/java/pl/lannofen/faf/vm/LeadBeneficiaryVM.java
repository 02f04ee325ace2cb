package pl.lannofen.faf.vm;

import org.zkoss.bind.annotation.ExecutionArgParam;
import org.zkoss.bind.annotation.Init;

import pl.lannofen.faf.Faf;

public class LeadBeneficiaryVM {
	
	@Init
	public void init(@ExecutionArgParam("faf") Faf faf){
		// Prints the CN number to standard output when the view opens.
		System.out.println(faf.getCnNumber());
	}
}
