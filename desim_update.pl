#!/usr/bin/perl
# Sets variables in HPEESOF_DIR/custom/config/de_sim.cfg.
# Usage: perl desim_update.pl -d HPEESOF_DIR -v NAME=VALUE,NAME=VALUE,...
# A line NAME=... is replaced by NAME=VALUE, a NAME with no line is appended, every other line is
# kept. The file is written to de_sim.tmp$ beside it, which is then renamed over it.
use strict;

my ($dir, $vars);
while (@ARGV) {
	my $flag = shift @ARGV;
	if ($flag eq '-d') { $dir = shift @ARGV; }
	elsif ($flag eq '-v') { $vars = shift @ARGV; }
}
die "usage: desim_update.pl -d HPEESOF_DIR -v NAME=VALUE,...\n" unless defined $dir && defined $vars;

my @names;
my %values;
foreach my $pair (split /,/, $vars) {
	my ($name, $value) = split /=/, $pair, 2;
	push @names, $name;
	$values{$name} = $value;
}

my $cfg = "$dir/custom/config/de_sim.cfg";
my $tmp = "$dir/custom/config/de_sim.tmp\$";
open(IN, '<', $cfg) or die "Cannot read $cfg: $!\n";
open(OUT, '>', $tmp) or die "Cannot write $tmp: $!\n";
my %done;
while (my $line = <IN>) {
	if ($line =~ /^\s*([^\s=]+)\s*=/ && exists $values{$1}) {
		$line = "$1=$values{$1}\n";
		$done{$1} = 1;
	}
	print OUT $line;
}
foreach my $name (@names) {
	print OUT "$name=$values{$name}\n" unless $done{$name};
}
close(IN);
close(OUT) or die "Cannot write $tmp: $!\n";
rename($tmp, $cfg) or die "Cannot rename $tmp to $cfg: $!\n";
foreach my $name (@names) {
	print(($done{$name} ? "Replaced " : "Added ") . "$name=$values{$name}\n");
}
